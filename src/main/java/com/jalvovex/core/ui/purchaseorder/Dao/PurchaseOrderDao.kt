/*
 * Room data access for the PurchaseOrder table: a paged list read, a live single-row read,
 * replacing inserts and deletes. Writes suspend and must run from a coroutine, and the reads emit
 * again when the table changes.
 */
package com.jalvovex.core.ui.purchaseorder.Dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalvovex.core.crm.models.relations.PurchaseOrderWithWorkflow
import com.jalvovex.core.ui.purchaseorder.models.PurchaseOrder

@Dao
interface PurchaseOrderDao {
    /**
     * Pages come in no set order because the query has no ORDER BY.
     */
    @Query("SELECT * FROM PurchaseOrder")
    fun getPurchaseOrders(): PagingSource<Int, PurchaseOrderWithWorkflow>

    /**
     * Emits null while no row has that id.
     */
    @Query("SELECT * FROM PurchaseOrder WHERE PurchaseOrder_ID = :purchaseOrderId")
    fun getLivePurchaseOrder(purchaseOrderId: String): LiveData<PurchaseOrder?>

    /**
     * A clashing key overwrites the existing row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(purchaseOrders: List<PurchaseOrder?>?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSingle(purchaseOrders: PurchaseOrder?)

    @Query("DELETE FROM PurchaseOrder")
    suspend fun deleteAll()

    @Query("DELETE FROM PurchaseOrder WHERE PurchaseOrder_ID IN (:ids)")
    suspend fun deletePurchaseOrderByIds(ids: List<String?>)

    @Query("DELETE FROM PurchaseOrder WHERE PurchaseOrder_ID IN (:purchaseOrderId)")
    suspend fun deletePurchaseOrder(purchaseOrderId: String?)
}
