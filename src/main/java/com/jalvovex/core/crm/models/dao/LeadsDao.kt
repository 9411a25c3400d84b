/*
 * Room access to the LeadsModel table. Leads come back with their details as a paged source, as a
 * blocking single read, or as LiveData that re-emits when the table changes.
 */
package com.jalvovex.core.crm.models.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jalvovex.core.crm.models.LeadModel
import com.jalvovex.core.crm.models.relations.LeadWithDetails

@Dao
interface LeadsDao {

    @Transaction
    @Query("SELECT * FROM LeadsModel")
    fun getLeads(): PagingSource<Int, LeadWithDetails>

    @Transaction
    @Query("SELECT * FROM LeadsModel WHERE id = :leadID")
    fun getLead(leadID: String): LeadWithDetails

    /**
     * Room's default insert aborts on a primary-key conflict and writes the whole list in one
     * transaction, so a single clash leaves none of the list inserted.
     */
    @Insert
    suspend fun insertAll(leads: List<LeadModel>)

    @Insert
    suspend fun insertSingle(leads: LeadModel)

    @Transaction
    @Query("SELECT * FROM LeadsModel WHERE id = :leadID")
    fun getLiveLead(leadID: String): LiveData<LeadWithDetails>

    @Query("DELETE FROM LeadsModel WHERE id = :leadID")
    suspend fun deleteLead(leadID: String)

    @Query("DELETE FROM LeadsModel")
    suspend fun deleteAll()

    @Query("DELETE FROM LeadsModel WHERE id IN (:leadIDs) AND isApiItem = 1")
    suspend fun deleteLeadsByIds(leadIDs: List<String>)
}
