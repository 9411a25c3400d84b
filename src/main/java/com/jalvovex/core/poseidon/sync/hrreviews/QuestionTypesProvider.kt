/*
 * Gives BaseContentProvider the QuestionTypes table name and the base URI taken from
 * QuestionTypesProviderContract.
 */
package com.jalvovex.core.poseidon.sync.hrreviews

import android.net.Uri
import com.jalvovex.core.poseidon.sync.BaseContentProvider

class QuestionTypesProvider : BaseContentProvider() {
    override fun getTableName(): String =
        QuestionTypesProviderContract.QuestionTypesProv.TABLE_NAME

    override fun getBaseContentUri(): Uri =
        QuestionTypesProviderContract.BASE_CONTENT_URI
}
