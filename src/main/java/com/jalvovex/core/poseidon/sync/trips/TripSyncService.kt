/*
 * Hosts the trip sync adapter. onCreate builds one TripSyncAdapter under a lock and stores it in
 * the companion object, and onBind returns that adapter's binder.
 */
package com.jalvovex.core.poseidon.sync.trips

import android.app.Service
import android.content.Intent
import android.os.IBinder

class TripSyncService : Service() {

    override fun onCreate() {
        synchronized(sSyncAdapterLock) {
            // The null check under the lock means a repeated onCreate reuses the adapter already
            // stored.
            if (sSyncAdapter == null) {
                sSyncAdapter = TripSyncAdapter(applicationContext, true)
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return sSyncAdapter!!.syncAdapterBinder
    }

    companion object {
        var sSyncAdapter: TripSyncAdapter? = null

        val sSyncAdapterLock = Any()
    }

}
