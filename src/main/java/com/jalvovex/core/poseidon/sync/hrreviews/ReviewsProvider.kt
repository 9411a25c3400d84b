/*
 * Content provider for the Reviews table, handing BaseContentProvider its table name and base URI
 * from ReviewsProviderContract.
 */
package com.jalvovex.core.poseidon.sync.hrreviews

import android.net.Uri
import com.jalvovex.core.poseidon.sync.BaseContentProvider

class ReviewsProvider : BaseContentProvider()
{
	override fun getTableName(): String {
		return ReviewsProviderContract.ReviewsProv.TABLE_NAME
	}

	override fun getBaseContentUri(): Uri {
		return ReviewsProviderContract.BASE_CONTENT_URI
	}
}
