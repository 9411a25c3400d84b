/*
 * Points the shared BaseContentProvider logic at the Trips table and the base content URI taken
 * from TripsProviderContract.
 */
package com.jalvovex.core.poseidon.sync.trips

import android.net.Uri
import com.jalvovex.core.poseidon.sync.BaseContentProvider

class TripsProvider : BaseContentProvider() {

    override fun getTableName(): String {
        return TripsProviderContract.TripsProv.TABLE_NAME
    }

    override fun getBaseContentUri(): Uri {
        return TripsProviderContract.BASE_CONTENT_URI
    }

}
