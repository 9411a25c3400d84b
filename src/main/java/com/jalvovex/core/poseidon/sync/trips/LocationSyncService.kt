/*
 * Hosts the location sync adapter. onCreate builds one LocationSyncAdapter under a lock and keeps
 * it in the companion object, and onBind hands its binder to the sync framework.
 */
package com.jalvovex.core.poseidon.sync.trips

import android.app.Service
import android.content.Intent
import android.os.IBinder

class LocationSyncService : Service() {

    override fun onCreate() {
        synchronized(sSyncAdapterLock) {
            if (sSyncAdapter == null) {
                sSyncAdapter = LocationSyncAdapter(applicationContext, true)
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        // Android calls onCreate before onBind, so the adapter is already set when this runs.
        return sSyncAdapter!!.syncAdapterBinder
    }

    companion object {
        var sSyncAdapter: LocationSyncAdapter? = null

        val sSyncAdapterLock = Any()
    }

}
