/*
 * Serves location rows through BaseContentProvider, giving it the Locations table name and the
 * contract's content URI built from the provider authority.
 */
package com.jalvovex.core.poseidon.sync.location

import android.net.Uri
import com.jalvovex.core.poseidon.sync.BaseContentProvider

/**
 * Basic Core Locations content provider.
 */
class LocationsProvider : BaseContentProvider() {
    override fun getTableName(): String =
        LocationsProviderContract.LocationProv.TABLE_NAME

    override fun getBaseContentUri(): Uri {
        return LocationsProviderContract.BASE_CONTENT_URI
    }
}
