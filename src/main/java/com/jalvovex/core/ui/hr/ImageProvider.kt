package com.jalvovex.core.ui.hr

import android.net.Uri
import com.jalvovex.core.poseidon.sync.BaseContentProvider

/**
 * Class to provide content to support with Images in Database
 */
class ImageProvider : BaseContentProvider() {
    /**
     * Taking the table and URI from the contract keeps the provider aligned with it.
     */
    override fun getTableName(): String {
        return ImageProviderContract.ImageProv.TABLE_NAME
    }
    override fun getBaseContentUri(): Uri{
        return ImageProviderContract.BASE_CONTENT_URI
    }
}
