/*
 * Content provider for review questions, supplying BaseContentProvider with the table name and
 * base URI taken from EmployeeReviewsQuestionProviderContract.
 */
package com.jalvovex.core.poseidon.sync.hrreviews

import android.net.Uri
import com.jalvovex.core.poseidon.sync.BaseContentProvider

class ReviewsQuestionProvider : BaseContentProvider()
{
	override fun getTableName(): String {
		return EmployeeReviewsQuestionProviderContract.QuestionProv.TABLE_NAME
	}

	override fun getBaseContentUri(): Uri {
		return EmployeeReviewsQuestionProviderContract.BASE_CONTENT_URI
	}
}
