/*
 * Defines the trip sync adapter as a BaseAbstractSyncAdapter subclass. TripSyncService creates one
 * shared instance with auto-initialize on and returns its binder to the Android sync framework.
 */
package com.jalvovex.core.poseidon.sync.trips

import android.accounts.Account
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import com.jalvovex.core.poseidon.sync.BaseAbstractSyncAdapter

class TripSyncAdapter(context : Context,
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
