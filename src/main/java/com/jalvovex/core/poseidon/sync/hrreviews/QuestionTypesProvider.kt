package com.jalvovex.core.poseidon.sync.hrreviews

import android.net.Uri
import com.jalvovex.core.poseidon.sync.BaseContentProvider

/**
 * Table name and base URI are read from the contract, so both share one definition.
 */
class QuestionTypesProvider : BaseContentProvider() {
    override val tableName: String
        get() = QuestionTypesProviderContract.QuestionTypesProv.TABLE_NAME

    override val baseContentUri: Uri
        get() = QuestionTypesProviderContract.BASE_CONTENT_URI
}
