/*
 * Room access to the AddressModel table: single or bulk inserts, deletes by addressId or of all
 * rows, and one read that also loads each address's communications.
 */
package com.jalvovex.core.crm.models.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jalvovex.core.crm.models.relations.AddressWithCommunications
import com.jalvovex.core.model.AddressModel

@Dao
interface AddressDao {
    /**
     * Loads every row with its communications inside one transaction. It is not suspend, so it
     * runs synchronously on the calling thread.
     */
    @Transaction
    @Query("select * from AddressModel")
    fun getAddresses(): List<AddressWithCommunications>

    @Insert
    suspend fun insertAll(addresses: List<AddressModel>)

    @Insert
    suspend fun insert(address: AddressModel)

    @Query("DELETE FROM AddressModel WHERE addressId = :addressId")
    suspend fun deleteNote(addressId: String)

    @Query("DELETE FROM AddressModel")
    suspend fun deleteAll()
}
