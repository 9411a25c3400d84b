/*
 * Defines the sync adapter for location data as a BaseAbstractSyncAdapter subclass.
 * LocationSyncService creates one shared instance of it, with auto-initialize on, and passes that
 * instance's binder to the Android sync framework.
 */
package com.jalvovex.core.poseidon.sync.trips

import android.accounts.Account
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import com.jalvovex.core.poseidon.sync.BaseAbstractSyncAdapter

class LocationSyncAdapter(context : Context,
                          autoInitialize : Boolean) : BaseAbstractSyncAdapter(context, autoInitialize) {



    override fun onPerformSync(
        account: Account,
        extras: Bundle,
        authority: String,
        providerClient: ContentProviderClient,
        syncResult: SyncResult
    ) {

    }
}
