/*
 * Room access for the creditCards table, providing a paging source for the list, single-row
 * lookups by id, replacing inserts and deletes.
 */
package com.jalvovex.core.ui.creditcards

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CreditCardDao {
    /**
     * LOWER makes the sort ignore letter case, and the reference number breaks ties between rows
     * with the same purchaseFrom.
     */
    @Query("SELECT * FROM creditCards ORDER BY LOWER(purchaseFrom), LOWER(CCNumber_refNumb)")
    fun getCreditCards(): PagingSource<Int, CreditCardCompatModel>

    /**
     * SQLite's LIKE compares ASCII letters without regard to case, and a % or _ in the argument
     * acts as a wildcard.
     */
    @Query("SELECT * FROM creditCards WHERE id LIKE :ids")
    fun getLiveCC(ids: String): LiveData<CreditCardCompatModel>

    @Query("SELECT * FROM creditCards WHERE id LIKE :transactionID")
    fun getCC(transactionID: String): CreditCardCompatModel

    /**
     * REPLACE removes any row whose key conflicts and then writes the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(creditCards: List<CreditCardCompatModel>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSingle(creditCards: CreditCardCompatModel)

    @Query("DELETE FROM creditCards")
    suspend fun deleteAll()

    @Query("DELETE FROM creditCards WHERE id LIKE :transactionID")
    suspend fun deleteCC(transactionID: String)

    /**
     * An empty list deletes nothing.
     */
    @Query("DELETE FROM creditCards WHERE id IN (:ids)")
    suspend fun deleteCCByIds(ids: List<String>)
}
