/*
 * Room access to the GeneralJournal table: lookups and deletes by the gov_account_id column, a
 * paging source ordered by generati_job_id, and bulk or single inserts.
 */
package com.jalvovex.core.ui.generaljournal

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface GeneralJournalDao {
    /**
     * The passed ID is matched against gov_account_id; the LiveData variant emits again when the
     * table changes.
     */
    @Query("SELECT * FROM GeneralJournal WHERE gov_account_id = :generalJournalID")
    fun getGeneralJournal(generalJournalID: String?): GeneralJournalListModel

    @Query("SELECT * FROM GeneralJournal WHERE gov_account_id = :ids")
    fun getLiveGeneralJournal(ids: String?): LiveData<GeneralJournalListModel>

    /**
     * Room invalidates this PagingSource on table writes, so the paged list reloads.
     */
    @Query("SELECT * FROM GeneralJournal ORDER BY generati_job_id ASC")
    fun getGeneralJournal(): PagingSource<Int, GeneralJournalListModel>

    /**
     * REPLACE overwrites a row that conflicts on a key, so reinserting an entry updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(jg: List<GeneralJournalListModel>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSingle(jg: GeneralJournalListModel)

    @Query("DELETE FROM GeneralJournal")
    suspend fun deleteAll()

    @Query("DELETE FROM GeneralJournal WHERE gov_account_id = :generalJournalID")
    suspend fun deleteGeneralJournal(generalJournalID: String?)

    @Query("DELETE FROM GeneralJournal WHERE gov_account_id IN (:ids)")
    suspend fun deleteGeneralJournalsByIds(ids: List<String?>)
}
