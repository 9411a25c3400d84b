/*
 * Room access to ProposalModel rows, each read joined with its notes and workflows: a paged
 * listing and a suspend lookup by id, plus inserts and deletes.
 */
package com.jalvovex.core.crm.models.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jalvovex.core.crm.models.ProposalModel
import com.jalvovex.core.crm.models.relations.ProposalWithNotesAndWorkFlows

@Dao
interface ProposalDao {

    @Transaction
    @Query("SELECT * FROM ProposalModel")
    fun getProposals(): PagingSource<Int, ProposalWithNotesAndWorkFlows>

    @Insert
    suspend fun insertAll(proposals: List<ProposalModel>)

    @Insert
    suspend fun insertSingle(proposal: ProposalModel)

    @Query("DELETE FROM ProposalModel WHERE id = :proposalID")
    suspend fun deleteProposal(proposalID: String)

    @Query("DELETE FROM ProposalModel")
    suspend fun deleteAll()

    @Query("DELETE FROM ProposalModel WHERE id IN (:ids) AND isApiItem = 1")
    suspend fun deleteByIds(ids: List<String>)

    /**
     * Returns null when no proposal has this id.
     */
    @Transaction
    @Query("SELECT * FROM ProposalModel WHERE id = :id")
    suspend fun getItem(id: String): ProposalWithNotesAndWorkFlows?
}
