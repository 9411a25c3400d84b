/*
 * Forwards each call to VisitDao unchanged, except updateAddress, which combines two DAO calls.
 */
package com.jalvovex.core.ui.movement.visits

import androidx.lifecycle.LiveData

class VisitRepository(private val dao: VisitDao) {
    fun insert(visit: VisitModel) {
        dao.insert(visit)
    }

    /**
     * Returns null when no row has that fence_id.
     */
    fun getVisit(requestId: String): VisitModel? {
        return dao.loadBasedOnId(requestId)
    }

    fun getVisits(): LiveData<List<VisitModel>> {
        return dao.getVisits()
    }

    fun getArchivedVisits(): LiveData<List<VisitModel>> {
        return dao.getArchivedVisits()
    }

    fun updateStatus(requestId: String) {
        dao.updateStatus(requestId)
    }

    /**
     * The DAO's updated-row count is discarded, so a visit with no matching row passes silently.
     */
    fun updateVisit(visit: VisitModel?) {
        dao.updateVisit(visit)
    }

    fun updateDepartureDt(dt: String, requestId: String) {
        dao.updateDepartureDt(dt, requestId)
    }

    /**
     * The !! throws before either write if requestId is null. Each address column is then set by
     * its own UPDATE statement, detailed address first.
     */
    fun updateAddress(detailedAddress: String?, shortAddress: String?, requestId: String?) {
        dao.updateDetailedAddress(detailedAddress, requestId!!)
        dao.updateShortAddress(shortAddress, requestId)
    }

    fun deleteVisit(vm: VisitModel?) {
        dao.delete(vm)
    }

    fun bulkDeleteVisits(ids: Array<String>) {
        dao.bulkDeleteVisits(ids)
    }
    fun loadByIDs(ids: Array<String>): List<VisitModel> {
        return dao.loadByIDS(ids)
    }
}
