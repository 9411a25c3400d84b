/*
 * Room access to QuoteModel rows with no joined relations: a paged listing, blocking, LiveData and
 * suspend lookups by id, single and bulk inserts, and deletes.
 */
package com.jalvovex.core.crm.models.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jalvovex.core.crm.models.QuoteModel

@Dao
interface QuoteDao {

    @Transaction
    @Query("SELECT * FROM QuoteModel")
    fun getQuotes(): PagingSource<Int, QuoteModel>

    /**
     * Neither suspend nor observable, so it runs on the calling thread and returns the row as it
     * is at that moment.
     */
    @Query("SELECT * FROM QuoteModel WHERE id = :quoteID")
    fun getQuote(quoteID: String): QuoteModel

    @Insert
    suspend fun insertAll(quotes: List<QuoteModel>)

    @Insert
    suspend fun insertSingle(quoteModel: QuoteModel)

    @Transaction
    @Query("SELECT * FROM QuoteModel WHERE id = :id")
    fun getLiveQuote(id: String): LiveData<QuoteModel>

    @Query("DELETE FROM QuoteModel WHERE id = :quoteID")
    suspend fun deleteQuote(quoteID: String)

    @Query("DELETE FROM QuoteModel")
    suspend fun deleteAll()

    @Query("DELETE FROM QuoteModel WHERE id IN (:quote_IDs) AND isApiItem = 1")
    suspend fun deleteByIds(quote_IDs: List<String>)

    /**
     * Returns null when no quote matches.
     */
    @Transaction
    @Query("SELECT * FROM QuoteModel WHERE id = :id")
    suspend fun getItem(id: String): QuoteModel?
}
