/*
 * Supplies BaseContentProvider with the employee review detail table name and the base content URI
 * from the contract object.
 */
package com.jalvovex.core.poseidon.sync.hrreviews

import com.jalvovex.core.poseidon.sync.BaseContentProvider

class EmployeeReviewsDetailProvider : BaseContentProvider() {

    override fun getTableName() = EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.TABLE_NAME

    override fun getBaseContentUri() = EmployeeReviewsDetailProviderContract.BASE_CONTENT_URI

}
