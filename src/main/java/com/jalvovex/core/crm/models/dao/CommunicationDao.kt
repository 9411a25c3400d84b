/*
 * Room access to CommunicationModel rows with their types attached, plus inserts and deletes keyed
 * on com_Id or of every row.
 */
package com.jalvovex.core.crm.models.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jalvovex.core.crm.models.relations.CommunicationWithTypes
import com.jalvovex.core.model.CommunicationModel

@Dao
interface CommunicationDao {
    @Transaction
    @Query("select * from CommunicationModel")
    fun getCommunications(): List<CommunicationWithTypes>

    /**
     * Filters on id but returns a list, so zero or several matching rows all come back. Deletion
     * keys on com_Id instead.
     */
    @Transaction
    @Query("select * from CommunicationModel where id = :id")
    fun getCommunicationsForId(id: String): List<CommunicationWithTypes>

    @Insert
    suspend fun insertAll(cm: List<CommunicationModel>)

    @Insert
    suspend fun insert(cm: CommunicationModel)

    @Query("delete from CommunicationModel where com_Id = :com_Id")
    suspend fun deleteCommunication(com_Id: String)


    @Query("delete from CommunicationModel")
    suspend fun deleteAll()
}
