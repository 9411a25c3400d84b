/*
 * Room data access for the checks table: a paged list ordered by check_ID descending, a live view
 * of one row, deletes by one ID, by several or of all rows, and inserts.
 */
package com.jalvovex.core.ui.cheques.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalvovex.core.ui.cheques.models.CheckModel

@Dao
interface ChequesDao {
    @Query("SELECT * FROM checks ORDER BY check_ID DESC")
    fun getChecks() : PagingSource<Int, CheckModel>

    @Query("SELECT * FROM checks WHERE check_ID = :id")
    fun getLiveCheque(id: String) : LiveData<CheckModel>

    @Query("DELETE FROM checks WHERE check_ID = :id")
    suspend fun deleteCheque(id: String)

    /**
     * An empty ids list matches no rows, so nothing is deleted.
     */
    @Query("DELETE FROM checks WHERE check_ID IN (:ids)")
    suspend fun deleteChequesByIds(ids: List<String>)

    @Query("DELETE FROM checks")
    suspend fun deleteAll()

    /**
     * REPLACE means a row whose primary key already exists is overwritten, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(checks: List<CheckModel>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSingle(leads: CheckModel)
}
