/*
 * Room access to CampaignModel rows, read with their notes as a paged source, a blocking lookup, a
 * LiveData stream or a suspend lookup. Inserts and deletes change the watched table, so open
 * paging sources are invalidated and LiveData observers receive the new rows.
 */
package com.jalvovex.core.crm.models.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jalvovex.core.crm.models.CampaignModel
import com.jalvovex.core.crm.models.relations.CampaignWithNotes

@Dao
interface CampaignDao {

    @Transaction
    @Query("SELECT * FROM CampaignModel")
    fun getCampaigns(): PagingSource<Int, CampaignWithNotes>

    @Query("SELECT * FROM CampaignModel WHERE campaignID = :campaignID")
    fun getCampaign(campaignID: String): CampaignWithNotes

    @Insert
    suspend fun insertAll(campaigns: List<CampaignModel>)

    @Insert
    suspend fun insertSingle(campaign: CampaignModel)

    @Transaction
    @Query("SELECT * FROM CampaignModel WHERE campaignID = :campaignID")
    fun getLiveCampaign(campaignID: String): LiveData<CampaignWithNotes>

    @Query("DELETE FROM CampaignModel WHERE campaignID = :campaignID")
    suspend fun deleteCampaign(campaignID: String)

    @Query("DELETE FROM CampaignModel")
    suspend fun deleteAll()

    /**
     * Only rows flagged isApiItem are removed. For ids ["a","b"] where only "b" has isApiItem = 1,
     * "a" stays. An empty list deletes nothing.
     */
    @Query("DELETE FROM CampaignModel WHERE campaignID IN (:campaignIDs) AND isApiItem = 1")
    suspend fun deleteByIds(campaignIDs: List<String>)

    /**
     * Matches on the id column, whereas getCampaign and getLiveCampaign match on campaignID.
     */
    @Transaction
    @Query("SELECT * FROM CampaignModel WHERE id = :id")
    suspend fun getItem(id: String): CampaignWithNotes
}
