/*
 * Room queries for the visit table, each row keyed by fence_id. updateStatus sets isVisitYet to 1,
 * which moves a row out of the getVisits list and into getArchivedVisits. Both LiveData lists
 * re-emit when the table changes.
 */
package com.jalvovex.core.ui.movement.visits

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface VisitDao {

    @Insert
    fun insert(visit: VisitModel)

    @Insert
    fun insertAll(vararg visits: VisitModel)

    /**
     * Matches the row by its fence_id primary key and returns the number of rows changed, which is
     * 0 if no row has that id.
     */
    @Update
    fun updateVisit(tour: VisitModel?): Int

    @Query("SELECT * FROM visit")
    fun loadAll(): List<VisitModel>

    @Query("SELECT * FROM visit where fence_id =:fence_id")
    fun loadBasedOnId(fence_id: String): VisitModel?

    @Delete
    fun delete(visit: VisitModel?)

    /**
     * Open visits include the initial -1. A row whose isVisitYet is NULL matches neither this
     * query nor the archived one.
     */
    @Query("SELECT * FROM visit WHERE isVisitYet != 1")
    fun getVisits(): LiveData<List<VisitModel>>
    @Query("SELECT * FROM visit WHERE isVisitYet = 1")
    fun getArchivedVisits(): LiveData<List<VisitModel>>

    @Query("UPDATE Visit SET isVisitYet = 1 WHERE fence_id =:requestId")
    fun updateStatus(requestId: String)

    @Query("UPDATE Visit SET departureDateTime =:dt WHERE fence_id =:requestId")
    fun updateDepartureDt(dt: String, requestId: String)

    @Query("UPDATE Visit SET detailedAddress =:detailedAddress WHERE fence_id =:requestId")
    fun updateDetailedAddress(detailedAddress: String?, requestId: String)
    @Query("UPDATE Visit SET shortAddress =:shortAddress WHERE fence_id =:requestId")
    fun updateShortAddress(shortAddress: String?, requestId: String)

    /**
     * Room expands the array into one bind parameter per id, and ids with no row are simply
     * skipped.
     */
    @Query("DELETE from visit where fence_id IN (:ids)")
    fun bulkDeleteVisits(ids: Array<String>)

    @Query("SELECT * from visit where fence_id IN (:ids)")
    fun loadByIDS(ids: Array<String>): List<VisitModel>
}
