/*
 * Serves employee review responses through BaseContentProvider, which gets from this subclass only
 * the table name and base URI defined in the reviews response contract.
 */
package com.jalvovex.core.poseidon.sync.hrreviews

import android.net.Uri
import com.jalvovex.core.poseidon.sync.BaseContentProvider

/**
 * Employee reviews response content provider.
 */
class ReviewsResponseProvider : BaseContentProvider() {
    override fun getTableName(): String =
        EmployeeReviewsResponseProviderContract.ResponseProv.TABLE_NAME

    override fun getBaseContentUri(): Uri {
        return EmployeeReviewsResponseProviderContract.BASE_CONTENT_URI
    }
}
