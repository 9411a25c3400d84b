/*
 * Sync adapter for security data whose constructor caches the context, its content resolver and
 * the account manager. onPerformSync has an empty body, so a sync run for this adapter reads and
 * writes nothing and leaves the SyncResult untouched.
 */
package com.jalvovex.core.poseidon.sync.security;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

/**
 * Sync adapter for SecurityModel module data.
 */
public class SecuritySyncAdapter extends AbstractThreadedSyncAdapter {


    ContentResolver mContentResolver;

    private AccountManager mAccountManager;
    private Context mContext;

    public SecuritySyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        mContext = context;
        mContentResolver = mContext.getContentResolver();
        // This fetches the account manager through the base adapter's context, which is the same
        // context stored above.
        mAccountManager = (AccountManager) getContext().getSystemService(Context.ACCOUNT_SERVICE);
    }

    @Override
    public void onPerformSync(Account account, Bundle syncExtras, String authority, ContentProviderClient provider, SyncResult syncResult) {
    }
}
