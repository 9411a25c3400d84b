/*
 * Gives BaseContentProvider the table name and base URI taken from ReviewTemplateProviderContract.
 */
package com.jalvovex.core.poseidon.sync.hrreviews

import android.net.Uri
import com.jalvovex.core.poseidon.sync.BaseContentProvider

class ReviewTemplateProvider : BaseContentProvider(){
    override fun getTableName(): String =
        ReviewTemplateProviderContract.ReviewTemplateProv.TABLE_NAME

    override fun getBaseContentUri(): Uri =
        ReviewTemplateProviderContract.BASE_CONTENT_URI
}
