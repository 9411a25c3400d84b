/*
 * Binds the shared BaseContentProvider logic to incidents by supplying the contract's base URI and
 * the Incident table name.
 */
package com.jalvovex.core.ui.hr.incidents.crud

import android.net.Uri

import com.jalvovex.core.poseidon.sync.BaseContentProvider

/**
 * Content provider that performs database access for incidents.
 */
class IncidentProvider : BaseContentProvider() {
    override fun getBaseContentUri(): Uri {
        return IncidentProviderContract.BASE_CONTENT_URI

    }

    override fun getTableName(): String {
        return IncidentProviderContract.IncidentProv.TABLE_NAME
    }
}
