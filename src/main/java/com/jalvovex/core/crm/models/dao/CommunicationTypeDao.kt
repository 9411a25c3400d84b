/*
 * Room access to the CommunicationTypeModel table: lists all types, looks one up by systemId or by
 * name, and inserts or deletes rows.
 */
package com.jalvovex.core.crm.models.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.jalvovex.core.model.CommunicationTypeModel

@Dao
interface CommunicationTypeDao {

    @Query("select * from CommunicationTypeModel")
    fun getCommunicationTypes(): List<CommunicationTypeModel>

    /**
     * Both this method and getCommunicationsForSystemId filter on systemId. This one binds a
     * String argument and the other binds an Int.
     */
    @Query("select * from CommunicationTypeModel where systemId = :id")
    fun getCommunicationTypeForId(id: String): CommunicationTypeModel

    @Query("select * from CommunicationTypeModel where systemId = :id")
    fun getCommunicationsForSystemId(id: Int): CommunicationTypeModel


    @Insert
    suspend fun insertAll(cm: List<CommunicationTypeModel>)

    @Insert
    suspend fun insert(cm: CommunicationTypeModel)

    @Query("delete from CommunicationTypeModel where com_Id = :com_Id")
    suspend fun deleteCommunicationType(com_Id: String)

    @Query("delete from CommunicationTypeModel")
    suspend fun deleteAll()

    /**
     * Matches communicationTypeName exactly. The nullable result is null when no type has that
     * name.
     */
    @Query("select * from CommunicationTypeModel where communicationTypeName = :id")
    fun getCommunicationTypeForIdByName(id: String): CommunicationTypeModel?
}
