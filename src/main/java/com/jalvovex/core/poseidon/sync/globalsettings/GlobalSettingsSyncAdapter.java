/*
 * Sync adapter registered for global settings. The constructor caches the context, content
 * resolver and account manager. onPerformSync has no body, so a sync run reads nothing, writes
 * nothing and leaves syncResult untouched.
 */
package com.jalvovex.core.poseidon.sync.globalsettings;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

public class GlobalSettingsSyncAdapter extends AbstractThreadedSyncAdapter {
    ContentResolver mContentResolver;
    private Context mContext;
    private AccountManager mAccountManager;

    public GlobalSettingsSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        mContext = context;
        mContentResolver = context.getContentResolver();
        mAccountManager = (AccountManager)getContext().
                getSystemService(Context.ACCOUNT_SERVICE);
    }

    /**
     * Empty body: the framework's sync call returns immediately without error.
     */
    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
    }
}
