package com.jalvovex.core.poseidon.sync.hrreviews

import android.net.Uri
import com.jalvovex.core.poseidon.sync.BaseContentProvider

/**
 * Table name and base URI are read from the contract, so both share one definition.
 */
class ReviewTemplateProvider : BaseContentProvider(){
    override val tableName: String
        get() = ReviewTemplateProviderContract.ReviewTemplateProv.TABLE_NAME

    override val baseContentUri: Uri
        get() = ReviewTemplateProviderContract.BASE_CONTENT_URI
}
