/*
 * Sync adapter registered for security profiles whose onPerformSync has an empty body, so a sync
 * finishes without touching data or the SyncResult. Neither constructor assigns the three fields,
 * so they stay null.
 */
package com.jalvovex.core.poseidon.sync.securityprofile;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

public class SecurityProfileSyncAdapter extends AbstractThreadedSyncAdapter {
    ContentResolver mContentResolver;
    private AccountManager mAccountManager;
    private Context mContext;

    public SecurityProfileSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    /**
     * allowParallelSyncs is accepted here, but only context and autoInitialize reach the
     * superclass.
     */
    public SecurityProfileSyncAdapter(Context context, boolean autoInitialize, boolean allowParallelSyncs) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
    }

}
